Default
- Count -
min: 0
max: 80
- Emission -
highMax: 25.0
- Life -
highMax: 3000.0
- Spawn Width -
highMax: 700.0
- Spawn Height -
highMax: 500.0
- Scale -
highMax: 24.0
- Velocity -
highMax: 60.0
- Angle -
lowMin: 0.0
highMax: 360.0
- Options -
spriteMode: single
- Image Paths -
particle.png
